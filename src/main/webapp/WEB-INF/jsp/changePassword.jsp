<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title><spring:message code="kan.page.changePassword.title"/></title></head>
<body>
<h1><spring:message code="kan.page.changePassword.title"/></h1>
<jsp:include page="messages.jsp"/>
<c:url var="action" value="/changePassword.html"/>
<form:form modelAttribute="passwordChange" action="${action}" method="post">
    <label><spring:message code="kan.page.password.label.oldPassword"/> <form:password path="oldPassword"/></label> <form:errors path="oldPassword"/><br/>
    <label><spring:message code="kan.page.password.label.newPassword"/> <form:password path="newPassword"/></label> <form:errors path="newPassword"/><br/>
    <label><spring:message code="kan.page.password.label.newPasswordConfirm"/> <form:password path="newPasswordConfirm"/></label> <form:errors path="newPasswordConfirm"/><br/>
    <button type="submit"><spring:message code="kan.page.password.button.save"/></button>
</form:form>
<p><a href="<c:url value='/index.html'/>"><spring:message code="kan.page.index.back"/></a></p>
</body>
</html>
