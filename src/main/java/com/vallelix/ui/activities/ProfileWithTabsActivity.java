package com.vallelix.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import javax.inject.Inject;

/** The base of a profile page (a group's) with its header above tabs. */
public abstract class ProfileWithTabsActivity extends AppCompatActivity {

    @Inject
    Gson gson;
}
