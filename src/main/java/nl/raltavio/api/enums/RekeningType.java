/*
 * The kinds of bank account that every RekeningEvent returns from getType().
 */
package nl.raltavio.api.enums;

import nl.kingdev.cnr.NoObf;

@NoObf
public enum RekeningType {
    PRIVE,
    SPAAR,
    BEDRIJF,
    OVERHEID,
    BEDRIJFENOVERHEID
}
