/*
 * Holds one translatedText string and nothing else.
 */
package com.lannelio.woodata.entities.response;

public class TranslateResponse {
    public String translatedText;
}
