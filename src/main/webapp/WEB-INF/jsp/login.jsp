<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<html>
<head><title><spring:message code="kan.page.login.title"/></title></head>
<body>
<h1><spring:message code="kan.page.login.title"/></h1>
<jsp:include page="messages.jsp"/>
<form method="post" action="<c:url value='/j_spring_security_check'/>">
    <label><spring:message code="kan.page.login.label.login"/> <input type="text" name="j_username"/></label><br/>
    <label><spring:message code="kan.page.login.label.password"/> <input type="password" name="j_password"/></label><br/>
    <button type="submit"><spring:message code="kan.page.login.button.login"/></button>
</form>
</body>
</html>
