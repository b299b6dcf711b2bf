/*
 * Checks the license by passing the system properties' name and the configured license.path value
 * to UnpValidateLicense.validate, then returns its result code.
 */
package com.valritix.kan.ui.service;

import com.valritix.kan.dbaccess.model.SystemProperties;
import com.valritix.license.UnpValidateLicense;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UnpLicenseService {

    private final static Logger logger = LoggerFactory.getLogger(UnpLicenseService.class);

    @Resource
    private SystemSettingsService systemSettingsService;

    @Value("${license.path}")
    private String licensePath;

    /**
     * Read-only, and it joins a caller's transaction when one is already open.
     */
    @Transactional(readOnly = true, propagation = Propagation.REQUIRED)
    public int validate() {
        SystemProperties sysProps = systemSettingsService.getSystemProperties();
        // This value stays the result when the validator throws anything, including Errors. The
        // throwable is logged instead of being passed on.
        int validationResultCode = -3;
        try {
            validationResultCode = UnpValidateLicense.validate(sysProps.getName(), licensePath);
        } catch (Throwable throwable){
            logger.error("License validation fails with exception", throwable);
        }

        return validationResultCode;
    }
}
