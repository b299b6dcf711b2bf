package com.valritix.kan.ui.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Действие пользователя для журнала: siteAction = true пишет посещение страницы с кодом actionCode,
 * иначе actionCode становится действием, под которым записываются изменения данных этого запроса.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestMethod {

    boolean siteAction() default false;

    String actionCode() default "";
}
