/*
 * Declares a product view model that adds nothing to ProductBaseViewModel.
 */
package com.telriro.detail.vm

class SearchProductViewModel : ProductBaseViewModel()
