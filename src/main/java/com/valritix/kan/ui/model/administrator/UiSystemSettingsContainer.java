/*
 * Bundles the SMEV settings and the system properties so one form object binds both. Each part can
 * be replaced through its setter.
 */
package com.valritix.kan.ui.model.administrator;

import com.valritix.kan.dbaccess.model.SmevSettings;
import com.valritix.kan.dbaccess.model.SystemProperties;

/**
 * Форма системных настроек: настройки СМЭВ и свойства системы.
 */
public class UiSystemSettingsContainer {

    private SmevSettings smevSettings;
    private SystemProperties systemProperties;

    /**
     * Starts both parts as fresh empty objects, so binding nested properties such as smevSettings
     * fields does not hit a null.
     */
    public UiSystemSettingsContainer() {
        this(new SmevSettings(), new SystemProperties());
    }

    /**
     * Both arguments are stored as given, with no null check. Passing null brings back the null
     * nested property case.
     */
    public UiSystemSettingsContainer(SmevSettings smevSettings, SystemProperties systemProperties) {
        this.smevSettings = smevSettings;
        this.systemProperties = systemProperties;
    }

    public SmevSettings getSmevSettings() {
        return smevSettings;
    }

    public void setSmevSettings(SmevSettings smevSettings) {
        this.smevSettings = smevSettings;
    }

    public SystemProperties getSystemProperties() {
        return systemProperties;
    }

    public void setSystemProperties(SystemProperties systemProperties) {
        this.systemProperties = systemProperties;
    }
}
