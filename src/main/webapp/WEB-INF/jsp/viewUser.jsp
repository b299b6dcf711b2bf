<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<html>
<head><title><spring:message code="kan.page.viewUser.title"/></title></head>
<body>
<h1><spring:message code="kan.page.viewUser.title"/></h1>
<jsp:include page="messages.jsp"/>
<c:if test="${not empty user}">
    <table>
        <tr><th><spring:message code="kan.page.user.label.login"/></th><td><c:out value="${user.login}"/></td></tr>
        <tr><th><spring:message code="kan.page.user.label.lastName"/></th><td><c:out value="${user.lastName}"/></td></tr>
        <tr><th><spring:message code="kan.page.user.label.firstName"/></th><td><c:out value="${user.firstName}"/></td></tr>
        <tr><th><spring:message code="kan.page.user.label.secondName"/></th><td><c:out value="${user.secondName}"/></td></tr>
        <tr><th><spring:message code="kan.page.user.label.role"/></th><td><spring:message code="kan.role.${user.role}" text="${user.role}"/></td></tr>
        <tr><th><spring:message code="kan.page.user.label.status"/></th><td><spring:message code="kan.status.${user.status}" text="${user.status}"/></td></tr>
        <tr><th><spring:message code="kan.page.user.label.provider"/></th><td><c:out value="${user.providerName}"/></td></tr>
    </table>
    <p>
        <a href="<c:url value='/editUser.html'><c:param name='guid' value='${user.guid}'/></c:url>"><spring:message code="kan.page.viewUser.edit"/></a>
        <a href="<c:url value='/changeUserPassword.html'><c:param name='guid' value='${user.guid}'/></c:url>"><spring:message code="kan.page.viewUser.changePassword"/></a>
    </p>
    <form method="post" action="<c:url value='/deleteUser.html'/>">
        <input type="hidden" name="guid" value="<c:out value='${user.guid}'/>"/>
        <button type="submit"><spring:message code="kan.page.viewUser.button.delete"/></button>
    </form>
</c:if>
<p><a href="<c:url value='/listUsers.html'/>"><spring:message code="kan.page.listUsers.title"/></a></p>
</body>
</html>
