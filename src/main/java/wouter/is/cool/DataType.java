/*
 * A deprecated list of twelve constants that includes every constant of
 * nl.raltavio.api.enums.DataType.
 */
package wouter.is.cool;

import nl.kingdev.cnr.NoObf;

@Deprecated
@NoObf
public enum DataType {
    REKENING,
    STEDEN,
    TELEFOON,
    TELEPORTER,
    PROVIDER,
    MESSAGE,
    FITHEIDBOOST,
    KANDIDATEN,
    BEREKEN,
    WERELD,
    PLAYER,
    PVP
}
