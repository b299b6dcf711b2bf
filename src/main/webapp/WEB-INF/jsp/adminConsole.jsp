<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title><spring:message code="kan.page.adminConsole.title"/></title></head>
<body>
<h1><spring:message code="kan.page.adminConsole.title"/></h1>
<jsp:include page="messages.jsp"/>
<c:url var="action" value="/saveSystemSettings.html"/>
<form:form modelAttribute="settings" action="${action}" method="post">
    <form:hidden path="smevSettings.guid"/>
    <form:hidden path="systemProperties.guid"/>
    <h2><spring:message code="kan.page.adminConsole.smevSettings"/></h2>
    <c:forEach var="field" items="recipientName,recipientCode,senderName,senderCode,typeCode,statusCode,exchangeType,serviceName">
        <label><spring:message code="settings.validation.smevSettings.${field}"/> <form:input path="smevSettings.${field}" size="60"/></label>
        <form:errors path="smevSettings.${field}"/><br/>
    </c:forEach>
    <label><spring:message code="kan.page.adminConsole.label.protocol"/> <form:input path="smevSettings.protocol" size="60"/></label><br/>
    <h2><spring:message code="kan.page.adminConsole.systemProperties"/></h2>
    <c:forEach var="field" items="name,version,cryptoServiceUrl,paymentServiceUrl">
        <label><spring:message code="settings.validation.systemProperties.${field}"/> <form:input path="systemProperties.${field}" size="60"/></label>
        <form:errors path="systemProperties.${field}"/><br/>
    </c:forEach>
    <label><spring:message code="kan.page.adminConsole.label.cryptoType"/> <form:input path="systemProperties.cryptoType" size="60"/></label><br/>
    <label><spring:message code="kan.page.adminConsole.label.payerIdsQuantity"/> <form:input path="systemProperties.payerIdsQuantity"/></label>
    <form:errors path="systemProperties.payerIdsQuantity"/><br/>
    <button type="submit"><spring:message code="kan.page.adminConsole.button.save"/></button>
</form:form>
<p><a href="<c:url value='/index.html'/>"><spring:message code="kan.page.index.back"/></a></p>
</body>
</html>
