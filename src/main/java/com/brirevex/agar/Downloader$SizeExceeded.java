/*
 * Signals that a download's declared length or bytes read exceeded maxsize.
 */
package com.brirevex.agar;

class Downloader$SizeExceeded extends Exception {}
