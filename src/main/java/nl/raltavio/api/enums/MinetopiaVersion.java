/*
 * Has a single constant, MT3_0.
 */
package nl.raltavio.api.enums;

import nl.kingdev.cnr.NoObf;

@NoObf
public enum MinetopiaVersion {
    MT3_0
}
