/*
 * Runs after a method marked with InjectPagingConfig returns normally. If the result is a
 * ModelAndView that is not a redirect, it adds the page-size options for the annotation's
 * pagingConfigId under that same name.
 */
package com.valritix.kan.ui.aspect;

import com.valritix.kan.ui.util.CommonPagingOptions;

import java.util.List;

import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.UrlBasedViewResolver;

/**
 * Обработчик {@link InjectPagingConfig}: кладёт варианты размера страницы в модель под именем pagingConfigId
 * (кроме редиректов, где список попал бы в адрес).
 */
@Aspect
public class PagingConfigAspect {

    @Autowired
    private CommonPagingOptions commonPagingOptions;

    @AfterReturning(pointcut = "@annotation(injectPagingConfig)", returning = "result")
    public void injectPagingConfig(InjectPagingConfig injectPagingConfig, Object result) {
        // A result that is not a ModelAndView, null included, is left as it is.
        if (!(result instanceof ModelAndView)) {
            return;
        }
        ModelAndView modelAndView = (ModelAndView) result;
        String viewName = modelAndView.getViewName();
        // A null view name passes this check, so a ModelAndView that carries only a View object
        // still gets the options.
        if (viewName != null && viewName.startsWith(UrlBasedViewResolver.REDIRECT_URL_PREFIX)) {
            return;
        }
        List<Integer> options = commonPagingOptions.getPageOptions(injectPagingConfig.pagingConfigId());
        // A null list adds no entry, rather than putting null into the model.
        if (options != null) {
            modelAndView.addObject(injectPagingConfig.pagingConfigId(), options);
        }
    }
}
