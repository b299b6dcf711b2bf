<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<html>
<head><title><spring:message code="kan.page.index.title"/></title></head>
<body>
<h1><spring:message code="kan.page.index.title"/></h1>
<c:set var="user" value="${pageContext.request.userPrincipal.principal}"/>
<p><c:out value="${user.lastName} ${user.firstName}"/> (<spring:message code="kan.role.${user.role}"/>)</p>
<jsp:include page="messages.jsp"/>
<ul>
    <%-- menu items of the pages: administration, user logs, charges, payments --%>
    <c:if test="${user.role == 'ADMIN' || user.role == 'MAIN_ADMIN'}">
        <li><a href="<c:url value='/listUsers.html'/>"><spring:message code="kan.page.index.listUsers"/></a></li>
        <li><a href="<c:url value='/createUser.html'/>"><spring:message code="kan.page.index.createUser"/></a></li>
        <li><a href="<c:url value='/adminConsole.html'/>"><spring:message code="kan.page.index.adminConsole"/></a></li>
    </c:if>
    <c:if test="${user.role == 'ADMIN' || user.role == 'MAIN_ADMIN'}">
        <li><a href="<c:url value='/listSystemUsages.html'/>"><spring:message code="kan.page.index.systemUsages"/></a></li>
        <li><a href="<c:url value='/listDataChanges.html'/>"><spring:message code="kan.page.index.dataChanges"/></a></li>
    </c:if>
    <c:if test="${user.role == 'OPERATOR'}">
        <li><a href="<c:url value='/listCharges.html'/>"><spring:message code="kan.page.index.listCharges"/></a></li>
        <li><a href="<c:url value='/createCharge.html'/>"><spring:message code="kan.page.index.createCharge"/></a></li>
    </c:if>
    <c:if test="${user.role == 'OPERATOR' || user.role == 'DISPATCHER'}">
        <li><a href="<c:url value='/listPayments.html'/>"><spring:message code="kan.page.index.listPayments"/></a></li>
        <li><a href="<c:url value='/paymentsId.html?dropCriteria=true'/>"><spring:message code="kan.page.index.paymentsId"/></a></li>
    </c:if>
    <li><a href="<c:url value='/changePassword.html'/>"><spring:message code="kan.page.index.changePassword"/></a></li>
    <li><a href="<c:url value='/j_spring_security_logout'/>"><spring:message code="kan.page.index.logout"/></a></li>
</ul>
</body>
</html>
