package com.vallelix.ui.fragments.tasks
