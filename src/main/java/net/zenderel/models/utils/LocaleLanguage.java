/*
 * Language groups; Utils.getPhoneLanguage maps the default locale to HANT, HANS or ENG.
 */
package net.zenderel.models.utils;

public enum LocaleLanguage {

    HANS, HANT, ENG, OTHER

}
