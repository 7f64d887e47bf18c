/*
 * Holds the one start flag that tells the listener whether to run the network agent. Lombok
 * generates accessors, equality and both constructors, and the public one names its parameter
 * "start" for binding.
 */
package com.appdynamics.netviz.extension;

import com.appdynamics.voltron.utils.overrides.OverrideByEnvironmentVariable;
import com.appdynamics.voltron.utils.overrides.OverrideBySystemProperty;
import com.appdynamics.voltron.utils.overrides.OverrideIfBlank;

import java.beans.ConstructorProperties;

import javax.validation.constraints.NotNull;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor(onConstructor = @__({@ConstructorProperties(value = "start")}))
@NoArgsConstructor(access = AccessLevel.PROTECTED)
public class NetVizConfiguration {

    private static final boolean DEFAULT_START = true;
    private static final String NETAGENT_START_ENV_PROP = "START_NETAGENT";
    private static final String NETAGENT_START_SYS_PROP = "appdynamics.netagent.start";

    @NotNull
    @OverrideIfBlank(DEFAULT_START + "")
    @OverrideByEnvironmentVariable(NETAGENT_START_ENV_PROP)
    @OverrideBySystemProperty(NETAGENT_START_SYS_PROP)
    private Boolean start = DEFAULT_START;

}
