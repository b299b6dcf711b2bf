package com.valritix.kan.ui.util.license;

import com.valritix.kan.ui.service.UnpLicenseService;
import com.valritix.kan.ui.util.RedirectAwareMessageInfo;

import java.util.HashMap;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Component
public class ControllerLicensingUtil {
    /**
     * Maps each failing status code from the license service to a message key. A status of zero or
     * above counts as a valid license.
     */
    private static final HashMap<Integer, String> licenseStatusMessages = new HashMap<>();

    static {
        licenseStatusMessages.put(-1, "licensing.status.over");
        licenseStatusMessages.put(-2, "licensing.status.not.found");
        licenseStatusMessages.put(-3, "licensing.status.organization.invalid");
    }

    @Resource
    private UnpLicenseService unpLicenseService;

    @Resource
    private RedirectAwareMessageInfo redirectAwareMessageInfo;

    @Resource
    private MessageSource messageSource;

    /**
     * <p>
     * Проверяет состояние лицензии.
     * При неудачной проверке добавляется сообщение в {@code redirectAttributes}, при помощи {@code RedirectAwareMessageInfo}
     *
     * @param redirectAttributes указатель на атрибуты, передаваемые в редирект. Добавляет в атрибуты редиректа сообщение об ошибке
     * @return true при успешной проверке лицензии
     */
    public boolean validate(RedirectAttributes redirectAttributes) {
        // A negative status fails the check. For example, -2 selects the key
        // "licensing.status.not.found".
        int licenseStatus = unpLicenseService.validate();
        // A null redirectAttributes skips the message, but the return value still reflects the
        // status.
        if (licenseStatus < 0 && redirectAttributes != null) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, licenseStatusMessages.get(licenseStatus), "error");
        }

        return licenseStatus >= 0 ? true : false;
    }

    /**
     * <p>
     * Проверяет состояние лицензии.
     * При неудачной проверке добавляются HTTP-заголовки в {@code response}:
     * licenseStatus - код состояния лицензии
     * licenseMessage - локализованное сообщение
     *
     * @param response указатель на HTTP-ответ
     * @return true при успешной проверке лицензии
     */
    public boolean validate(HttpServletResponse response) {
        int licenseStatus = unpLicenseService.validate();
        if (licenseStatus < 0 && response != null) {
            response.setIntHeader("licenseStatus", licenseStatus);
            // The header carries the localized text for the mapped key, while licenseStatus
            // carries the raw code.
            response.setHeader("licenseMessage", messageSource.getMessage(licenseStatusMessages.get(licenseStatus), null, null));
            response.setCharacterEncoding("UTF-8");
        }

        return licenseStatus >= 0 ? true : false;
    }
}
