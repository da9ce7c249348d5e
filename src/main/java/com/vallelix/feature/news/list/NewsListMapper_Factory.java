/*
 * Builds a NewsListMapper from a single Context provider; get resolves the context at call time
 * and passes it to the mapper's constructor.
 */
package com.vallelix.feature.news.list;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NewsListMapper_Factory implements Factory<NewsListMapper> {
  private final Provider<Context> contextProvider;

  public NewsListMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Each call asks the provider again and constructs a new mapper, so callers that want one shared
  // instance must cache it themselves.
  @Override
  public NewsListMapper get() {
    return newInstance(contextProvider.get());
  }

  public static NewsListMapper_Factory create(Provider<Context> contextProvider) {
    return new NewsListMapper_Factory(contextProvider);
  }

  // Static path for building a mapper from a context already in hand, without a provider.
  public static NewsListMapper newInstance(Context context) {
    return new NewsListMapper(context);
  }
}
