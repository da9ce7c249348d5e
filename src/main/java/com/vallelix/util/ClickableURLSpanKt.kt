package com.vallelix.util
