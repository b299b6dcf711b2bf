<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title><spring:message code="kan.page.changeUserPassword.title"/></title></head>
<body>
<h1><spring:message code="kan.page.changeUserPassword.title"/></h1>
<jsp:include page="messages.jsp"/>
<p><c:out value="${user.login}: ${user.lastName} ${user.firstName}"/></p>
<c:url var="action" value="/changeUserPassword.html"/>
<form:form modelAttribute="passwordChange" action="${action}" method="post">
    <input type="hidden" name="guid" value="<c:out value='${user.guid}'/>"/>
    <label><spring:message code="kan.page.password.label.newPassword"/> <form:password path="newPassword"/></label> <form:errors path="newPassword"/><br/>
    <label><spring:message code="kan.page.password.label.newPasswordConfirm"/> <form:password path="newPasswordConfirm"/></label> <form:errors path="newPasswordConfirm"/><br/>
    <button type="submit"><spring:message code="kan.page.password.button.save"/></button>
</form:form>
<p><a href="<c:url value='/viewUser.html'><c:param name='guid' value='${user.guid}'/></c:url>"><spring:message code="kan.page.viewUser.title"/></a></p>
</body>
</html>
