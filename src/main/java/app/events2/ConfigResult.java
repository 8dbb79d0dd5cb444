/*
 * Immutable pair of a GlobalConfig and an error; neither is checked, so both may be null or both
 * set.
 */
package app.events2;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.GlobalConfig;

public final class ConfigResult {
    public final GlobalConfig config;
    public final TelnetoException error;

    public ConfigResult(GlobalConfig globalConfig, TelnetoException telnetoException) {
        super();
        this.config = globalConfig;
        this.error = telnetoException;
    }
}
