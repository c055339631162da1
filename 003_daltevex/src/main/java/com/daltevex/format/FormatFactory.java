package com.daltevex.format;

/**
 * The platform's source of value formats, reached through CPFactory.getFormatFactory().
 */
public interface FormatFactory {
}
