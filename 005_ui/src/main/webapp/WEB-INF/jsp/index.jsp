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
    <li><a href="<c:url value='/changePassword.html'/>"><spring:message code="kan.page.index.changePassword"/></a></li>
    <li><a href="<c:url value='/j_spring_security_logout'/>"><spring:message code="kan.page.index.logout"/></a></li>
</ul>
</body>
</html>
