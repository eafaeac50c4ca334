package kr.co.dorlaro.coviad

/**
 * Raised by VastParser for empty or malformed VAST text.
 */
class CoviException(message: String) : Exception(message)
