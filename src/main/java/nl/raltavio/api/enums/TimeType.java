/*
 * Four time units, from SECONDS to DAYS, with ordinals rising in that order.
 */
package nl.raltavio.api.enums;

import nl.kingdev.cnr.NoObf;

@NoObf
public enum TimeType {
    SECONDS,
    MINUTES,
    HOURS,
    DAYS
}
