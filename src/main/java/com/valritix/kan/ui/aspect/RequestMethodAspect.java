package com.valritix.kan.ui.aspect;

import com.valritix.kan.dbaccess.hibernate.LogActionWriter;
import com.valritix.kan.ui.util.ControllerUtils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.util.StringUtils;

/**
 * Журнал действий для методов с @RequestMethod: siteAction = true пишет запись SITE после успешного
 * вызова; иначе код действия задаётся на время вызова, и под ним пишутся изменения данных.
 * Порядок 0 ставит его снаружи транзакции метода (её порядок - последний), чтобы изменения
 * сбрасывались, пока действие задано.
 */
@Aspect
@Order(0)
public class RequestMethodAspect {

    @Autowired
    private LogActionWriter logActionWriter;

    @Around("@annotation(requestMethod)")
    public Object logAction(ProceedingJoinPoint joinPoint, RequestMethod requestMethod) throws Throwable {
        if (!StringUtils.hasText(requestMethod.actionCode())) {
            return joinPoint.proceed();
        }
        String userGuid = ControllerUtils.getUserGuid();
        if (requestMethod.siteAction()) {
            Object result = joinPoint.proceed();
            logActionWriter.logSimpleOperation(userGuid, requestMethod.actionCode());
            return result;
        }
        logActionWriter.setCurrentAction(userGuid, requestMethod.actionCode());
        try {
            return joinPoint.proceed();
        } finally {
            logActionWriter.clearCurrentAction();
        }
    }
}
