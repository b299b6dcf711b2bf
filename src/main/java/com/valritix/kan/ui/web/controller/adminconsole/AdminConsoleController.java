/*
 * Serves the admin console for viewing and saving system settings, only to users with the ADMIN or
 * MAIN_ADMIN role. The page request loads the current settings container into the "adminConsole"
 * view. The save request validates the submitted settings. On errors it renders the same view
 * again; otherwise it saves and redirects back with a flash message.
 */
package com.valritix.kan.ui.web.controller.adminconsole;

import com.valritix.kan.ui.aspect.RequestMethod;
import com.valritix.kan.ui.model.administrator.UiSystemSettingsContainer;
import com.valritix.kan.ui.service.SystemSettingsService;
import com.valritix.kan.ui.util.RedirectAwareMessageInfo;
import com.valritix.kan.ui.web.validators.SystemSettingsValidator;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
@PreAuthorize("hasAnyRole('ADMIN', 'MAIN_ADMIN')")
public class AdminConsoleController {
    private static Logger logger = LoggerFactory.getLogger(AdminConsoleController.class);

    @Autowired
    private SystemSettingsService systemSettingsService;

    @Autowired
    private RedirectAwareMessageInfo redirectAwareMessageInfo;

    @Autowired
    private SystemSettingsValidator validator;

    @RequestMethod(actionCode = "SYSTEM_SETTINGS_PAGE", siteAction = true)
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(value = "/adminConsole.html")
    public ModelAndView adminConsolePage(HttpServletRequest request){
        return new ModelAndView("adminConsole")
                .addObject("settings", systemSettingsService.getSystemSettingsContainer());
    }

    @RequestMethod(actionCode = "SAVE_SYSTEM_SETTINGS")
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(value = "/saveSystemSettings.html", method = org.springframework.web.bind.annotation.RequestMethod.POST)
    public ModelAndView saveSystemSettings(@ModelAttribute("settings") UiSystemSettingsContainer settings, BindingResult bindingResult, RedirectAttributes redirectAttributes, HttpServletRequest request){

        // The validator records its errors in bindingResult, so it must run before the hasErrors
        // check below.
        validator.validate(settings, bindingResult);

        if (bindingResult.hasErrors()) {
            // No redirect here, so the bound settings and their field errors stay in the model
            // under "settings", the name the page reads.
            return new ModelAndView("adminConsole");
        }

        // Any exception from saving is logged and shown as an error message instead of
        // propagating, so the user always ends up on the redirect below.
        try {
            systemSettingsService.saveSettings(settings);
            redirectAwareMessageInfo.addMessage(redirectAttributes, "success.saveSystemSettings.generic", "info");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            redirectAwareMessageInfo.addMessage(redirectAttributes, "error.saveSystemSettings.generic", "error");
        }
        // Both outcomes redirect, and the success or error message travels through the redirect
        // attributes.
        return new ModelAndView("redirect:/adminConsole.html");

    }
}
