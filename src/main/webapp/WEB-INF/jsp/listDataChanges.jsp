<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title><spring:message code="kan.page.dataChanges.title"/></title></head>
<body>
<h1><spring:message code="kan.page.dataChanges.title"/></h1>
<jsp:include page="messages.jsp"/>
<c:url var="action" value="/dataChanges.html"/>
<form:form modelAttribute="userLogsSearchCriteria" action="${action}" method="post">
    <form:hidden path="spGuid"/>
    <label><spring:message code="searchUserLogs.dateFrom"/> <form:input path="dateFrom"/></label>
    <label><spring:message code="searchUserLogs.dateTo"/> <form:input path="dateTo"/></label>
    <label><spring:message code="kan.page.searchUserLogs.label.action"/>
        <form:select path="actionCode"><form:options items="${databaseActions}"/></form:select></label>
    <label><spring:message code="kan.page.searchUserLogs.label.entity"/>
        <form:select path="entityType"><form:options items="${entityTypes}"/></form:select></label>
    <button type="submit"><spring:message code="kan.page.searchUserLogs.button.search"/></button>
</form:form>
<table border="1">
    <tr>
        <c:forEach var="column" items="logDate,user.login,userAction.name,entity.name,objectCode">
            <c:set var="dir" value="${userLogsList.sort == column && userLogsList.sortOrder == 'ASC' ? 'DESC' : 'ASC'}"/>
            <th><a href="<c:url value='/listDataChanges.html'><c:param name='sort' value='${column}'/><c:param name='dir' value='${dir}'/></c:url>"><spring:message code="kan.page.searchUserLogs.column.${column}"/></a></th>
        </c:forEach>
        <th><spring:message code="kan.page.searchUserLogs.column.changes"/></th>
    </tr>
    <c:forEach var="log" items="${userLogsList.pageList}">
        <tr>
            <td><fmt:formatDate value="${log.logDate}" pattern="dd.MM.yyyy HH:mm:ss"/></td>
            <td><c:out value="${log.user.login} (${log.user.lastName} ${log.user.firstName})"/></td>
            <td><c:out value="${log.userAction.name}"/></td>
            <td><c:out value="${log.entity.name}"/></td>
            <td><c:out value="${log.objectCode}"/></td>
            <td><c:out value="${log.changes}"/></td>
        </tr>
    </c:forEach>
</table>
<p>
    <spring:message code="kan.page.searchUserLogs.total" arguments="${userLogsList.totalElements}"/>.
    <spring:message code="kan.page.searchUserLogs.pages"/>
    <c:forEach var="p" begin="1" end="${userLogsList.pageCount}">
        <c:choose>
            <c:when test="${p == userLogsList.page}"><b>${p}</b></c:when>
            <c:otherwise><a href="<c:url value='/listDataChanges.html'><c:param name='page' value='${p}'/></c:url>">${p}</a></c:otherwise>
        </c:choose>
    </c:forEach>
    <spring:message code="kan.page.searchUserLogs.pageSize"/>
    <c:forEach var="size" items="${userLogsPageOptions}">
        <c:choose>
            <c:when test="${size == userLogsList.pageSize}"><b>${size}</b></c:when>
            <c:otherwise><a href="<c:url value='/listDataChanges.html'><c:param name='page' value='1'/><c:param name='pageSize' value='${size}'/></c:url>">${size}</a></c:otherwise>
        </c:choose>
    </c:forEach>
</p>
<p><a href="<c:url value='/index.html'/>"><spring:message code="kan.page.index.back"/></a></p>
</body>
</html>
