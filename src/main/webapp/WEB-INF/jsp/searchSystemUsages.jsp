<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title><spring:message code="kan.page.systemUsages.title"/></title></head>
<body>
<h1><spring:message code="kan.page.systemUsages.title"/></h1>
<jsp:include page="messages.jsp"/>
<c:url var="action" value="/systemUsages.html"/>
<form:form modelAttribute="uiUserLogsSearchCriteria" action="${action}" method="post">
    <form:hidden path="spGuid"/>
    <label><spring:message code="searchUserLogs.dateFrom"/> <form:input path="dateFrom"/></label> <form:errors path="dateFrom"/>
    <label><spring:message code="searchUserLogs.dateTo"/> <form:input path="dateTo"/></label> <form:errors path="dateTo"/>
    <label><spring:message code="kan.page.searchUserLogs.label.action"/>
        <form:select path="actionCode"><form:options items="${siteActions}"/></form:select></label>
    <button type="submit"><spring:message code="kan.page.searchUserLogs.button.search"/></button>
</form:form>
<p><a href="<c:url value='/index.html'/>"><spring:message code="kan.page.index.back"/></a></p>
</body>
</html>
