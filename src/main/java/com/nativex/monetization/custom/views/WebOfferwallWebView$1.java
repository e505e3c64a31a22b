/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.nativex.monetization.custom.views;

class WebOfferwallWebView$1 {}
