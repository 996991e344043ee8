/*
 * An ApiException with the fixed code -3 and a caller-supplied display message.
 */
package com.velladex.base.net.http.response

class ReLoginException(displayMsg: String) : ApiException(-3, displayMsg)
