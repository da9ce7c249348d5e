package com.vallelix.ui.fragments

import androidx.fragment.app.Fragment
import nl.vallelix.mytao.R

/**
 * Empty fragment used for navigation workaround only.
 */
class BlankFragment : Fragment(R.layout.fragment_blank)
