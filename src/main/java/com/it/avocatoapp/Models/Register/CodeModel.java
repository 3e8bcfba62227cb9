/*
 * Carries the signup reply's code; Gson matches the JSON key by the field name.
 */
package com.it.avocatoapp.Models.Register;

public class CodeModel {
    String code;

    public String getCode() {
        return code;
    }
}
