/*
 * Kinds of data that PluginState switches on or off; MESSAGE takes key()'s default branch.
 */
package nl.raltavio.api.enums;

import nl.kingdev.cnr.NoObf;

@NoObf
public enum DataType {
    BEREKEN,
    PROVIDER,
    FITHEIDBOOST,
    PLAYER,
    MESSAGE
}
