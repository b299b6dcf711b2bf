<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title><spring:message code="kan.page.listUsers.title"/></title></head>
<body>
<h1><spring:message code="kan.page.listUsers.title"/></h1>
<jsp:include page="messages.jsp"/>
<c:url var="action" value="/searchUsers.html"/>
<form:form modelAttribute="userSearchCriteria" action="${action}" method="post">
    <label><spring:message code="kan.page.user.label.login"/> <form:input path="login"/></label>
    <label><spring:message code="kan.page.user.label.lastName"/> <form:input path="lastName"/></label>
    <label><spring:message code="kan.page.user.label.firstName"/> <form:input path="firstName"/></label>
    <label><spring:message code="kan.page.user.label.role"/>
        <form:select path="role"><form:option value=""><spring:message code="kan.select.any"/></form:option><form:options items="${roleOptions}"/></form:select></label>
    <label><spring:message code="kan.page.user.label.status"/>
        <form:select path="status"><form:option value=""><spring:message code="kan.select.any"/></form:option><form:options items="${statusOptions}"/></form:select></label>
    <c:choose>
        <c:when test="${pageContext.request.userPrincipal.principal.role == 'MAIN_ADMIN'}">
            <label><spring:message code="kan.page.user.label.provider"/>
                <form:select path="spGuid"><form:options items="${serviceProvidersOptions}"/></form:select></label>
        </c:when>
        <c:otherwise><form:hidden path="spGuid"/></c:otherwise>
    </c:choose>
    <button type="submit"><spring:message code="kan.page.listUsers.button.search"/></button>
    <a href="<c:url value='/listUsers.html?dropCriteria=true'/>"><spring:message code="kan.page.listUsers.reset"/></a>
</form:form>
<p><a href="<c:url value='/createUser.html'/>"><spring:message code="kan.page.index.createUser"/></a></p>
<table border="1">
    <tr>
        <c:forEach var="column" items="login,lastName,firstName,secondName,userRoles.code,userStatuses.code">
            <c:set var="dir" value="${usersList.sort == column && usersList.sortOrder == 'ASC' ? 'DESC' : 'ASC'}"/>
            <c:choose>
                <c:when test="${column == 'userRoles.code'}"><c:set var="label" value="role"/></c:when>
                <c:when test="${column == 'userStatuses.code'}"><c:set var="label" value="status"/></c:when>
                <c:otherwise><c:set var="label" value="${column}"/></c:otherwise>
            </c:choose>
            <th><a href="<c:url value='/listUsers.html'><c:param name='sort' value='${column}'/><c:param name='dir' value='${dir}'/></c:url>"><spring:message code="kan.page.user.label.${label}"/></a></th>
        </c:forEach>
        <th><spring:message code="kan.page.user.label.provider"/></th>
    </tr>
    <c:forEach var="u" items="${usersList.pageList}">
        <tr>
            <td><a href="<c:url value='/viewUser.html'><c:param name='guid' value='${u.guid}'/></c:url>"><c:out value="${u.login}"/></a></td>
            <td><c:out value="${u.lastName}"/></td>
            <td><c:out value="${u.firstName}"/></td>
            <td><c:out value="${u.secondName}"/></td>
            <td><spring:message code="kan.role.${u.role}" text="${u.role}"/></td>
            <td><spring:message code="kan.status.${u.status}" text="${u.status}"/></td>
            <td><c:out value="${u.providerName}"/></td>
        </tr>
    </c:forEach>
</table>
<p>
    <spring:message code="kan.page.listUsers.total" arguments="${usersList.totalElements}"/>.
    <spring:message code="kan.page.listUsers.pages"/>
    <c:forEach var="p" begin="1" end="${usersList.pageCount}">
        <c:choose>
            <c:when test="${p == usersList.page}"><b>${p}</b></c:when>
            <c:otherwise><a href="<c:url value='/listUsers.html'><c:param name='page' value='${p}'/></c:url>">${p}</a></c:otherwise>
        </c:choose>
    </c:forEach>
    <spring:message code="kan.page.listUsers.pageSize"/>
    <c:forEach var="size" items="${usersPageOptions}">
        <c:choose>
            <c:when test="${size == usersList.pageSize}"><b>${size}</b></c:when>
            <c:otherwise><a href="<c:url value='/listUsers.html'><c:param name='page' value='1'/><c:param name='pageSize' value='${size}'/></c:url>">${size}</a></c:otherwise>
        </c:choose>
    </c:forEach>
</p>
<p><a href="<c:url value='/index.html'/>"><spring:message code="kan.page.index.back"/></a></p>
</body>
</html>
