<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<c:set var="title" value="${create ? 'kan.page.createUser.title' : 'kan.page.editUser.title'}"/>
<html>
<head><title><spring:message code="${title}"/></title></head>
<body>
<h1><spring:message code="${title}"/></h1>
<jsp:include page="messages.jsp"/>
<c:url var="action" value="${create ? '/createUser.html' : '/editUser.html'}"/>
<form:form modelAttribute="user" action="${action}" method="post">
    <c:if test="${not create}"><form:hidden path="guid"/></c:if>
    <label><spring:message code="kan.page.user.label.login"/> <form:input path="login"/></label> <form:errors path="login"/><br/>
    <label><spring:message code="kan.page.user.label.password"/> <form:password path="password"/></label> <form:errors path="password"/><br/>
    <label><spring:message code="kan.page.user.label.lastName"/> <form:input path="lastName"/></label> <form:errors path="lastName"/><br/>
    <label><spring:message code="kan.page.user.label.firstName"/> <form:input path="firstName"/></label> <form:errors path="firstName"/><br/>
    <label><spring:message code="kan.page.user.label.secondName"/> <form:input path="secondName"/></label> <form:errors path="secondName"/><br/>
    <label><spring:message code="kan.page.user.label.role"/>
        <form:select path="role"><form:option value=""/><form:options items="${roleOptions}"/></form:select></label>
    <form:errors path="role"/><br/>
    <label><spring:message code="kan.page.user.label.status"/>
        <form:select path="status"><form:options items="${statusOptions}"/></form:select></label>
    <form:errors path="status"/><br/>
    <label><spring:message code="kan.page.user.label.provider"/>
        <c:choose>
            <c:when test="${pageContext.request.userPrincipal.principal.role == 'MAIN_ADMIN'}">
                <form:select path="providerGuid"><form:options items="${serviceProvidersOptions}"/></form:select>
            </c:when>
            <c:otherwise><form:hidden path="providerGuid"/><c:out value="${serviceProvidersOptions[user.providerGuid]}"/></c:otherwise>
        </c:choose></label>
    <form:errors path="providerGuid"/><br/>
    <button type="submit"><spring:message code="kan.page.editUser.button.save"/></button>
</form:form>
<p><a href="<c:url value='/listUsers.html'/>"><spring:message code="kan.page.listUsers.title"/></a></p>
</body>
</html>
