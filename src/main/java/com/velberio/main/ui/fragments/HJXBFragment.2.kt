package com.velberio.main.ui.fragments

/**
 * Argument key strings; the code that sets them and the code that reads them must use the same
 * text.
 */
private const val ARG_PARAM1 = "tab"
private const val ARG_PARAM2 = "isAllTab"
