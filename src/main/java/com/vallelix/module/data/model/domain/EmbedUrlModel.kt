/*
 * Describes a link-preview attachment: its URL, provider, title, description and thumbnail with
 * width and height.
 */
package com.vallelix.module.data.model.domain

interface EmbedUrlModel : AttachmentModel {
  val url: String
  val providerUrl: String
  val title: String
  val description: String
  val thumbnailUrl: String
  val thumbnailWidth: Int
  val thumbnailHeight: Int
  val urlType: String
}
