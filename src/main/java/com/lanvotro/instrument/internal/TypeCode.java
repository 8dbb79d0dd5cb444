/*
 * Maps short type codes to constants. fromCode compares exact strings, so "DT" or any unknown code
 * throws IllegalArgumentException instead of returning null.
 */
package com.lanvotro.instrument.internal;

/**
 * An object representation of a type code.
 */
public enum TypeCode {
    ARRAY("a"),
    NUMERIC("n"),
    INTEGER("i"),
    STRING("s"),
    BOOLEAN("b"),
    DATE("d"),
    DATETIME("dt");

    private final String code;

    TypeCode(String code) {
        this.code = code;
    }

    public static TypeCode fromCode(String code){
        for (TypeCode s : TypeCode.values()){
            if (s.code.equals(code))
                return s;
        }
        throw new IllegalArgumentException("Unknown type code: "+code);
    }
}
