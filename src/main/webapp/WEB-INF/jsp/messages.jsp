<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<c:forEach var="m" items="${redirectMessages}">
    <p class="${m.type}"><spring:message code="${m.code}" arguments="${m.args}"/></p>
</c:forEach>
<c:forEach var="m" items="${requestScope.messages}">
    <p class="${m.type}"><spring:message code="${m.code}" arguments="${m.args}"/></p>
</c:forEach>
