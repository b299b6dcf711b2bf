<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<html>
<head><title><spring:message code="kan.page.viewChargePayments.title"/></title></head>
<body>
<h1><spring:message code="kan.page.viewChargePayments.title"/></h1>
<jsp:include page="messages.jsp"/>
<c:choose>
    <c:when test="${charge == null}"><p><spring:message code="kan.page.viewChargePayments.notFound"/></p></c:when>
    <c:otherwise>
        <p>
            <spring:message code="kan.page.listCharges.column.billId"/>: <c:out value="${charge.billId}"/><br/>
            <spring:message code="kan.page.listCharges.column.billDate"/>: <fmt:formatDate value="${charge.billDate}" pattern="dd.MM.yyyy"/><br/>
            <spring:message code="kan.page.listCharges.column.service"/>: <c:out value="${charge.service.name}"/><br/>
            <spring:message code="kan.page.listCharges.column.amount"/>: <fmt:formatNumber value="${charge.doubleAmount}" pattern="0.00"/><br/>
            <spring:message code="kan.page.listCharges.column.status"/>: <c:out value="${charge.chargeStatus.name}"/>
        </p>
        <c:choose>
            <c:when test="${empty charge.quittances}"><p><spring:message code="kan.page.viewChargePayments.empty"/></p></c:when>
            <c:otherwise>
                <table border="1">
                    <tr>
                        <th><spring:message code="kan.page.viewChargePayments.column.creationDate"/></th>
                        <th><spring:message code="kan.page.viewChargePayments.column.quittanceStatus"/></th>
                        <th><spring:message code="kan.page.viewChargePayments.column.paymentDate"/></th>
                        <th><spring:message code="kan.page.viewChargePayments.column.amount"/></th>
                        <th><spring:message code="kan.page.viewChargePayments.column.systemIdentifier"/></th>
                        <th><spring:message code="kan.page.viewChargePayments.column.bank"/></th>
                    </tr>
                    <c:forEach var="quittance" items="${charge.quittances}">
                        <tr>
                            <td><fmt:formatDate value="${quittance.creationDate}" pattern="dd.MM.yyyy HH:mm"/></td>
                            <td><c:out value="${quittance.quittanceStatus.code} - ${quittance.quittanceStatus.name}"/></td>
                            <td><fmt:formatDate value="${quittance.payment.paymentDate}" pattern="dd.MM.yyyy"/></td>
                            <td><c:if test="${quittance.payment != null}"><fmt:formatNumber value="${quittance.payment.formattedAmount}" pattern="0.00"/></c:if></td>
                            <td><c:out value="${quittance.payment.systemIdentifier}"/></td>
                            <td><c:out value="${quittance.payment.bankName}"/></td>
                        </tr>
                    </c:forEach>
                </table>
            </c:otherwise>
        </c:choose>
    </c:otherwise>
</c:choose>
<p><a href="<c:url value='/listCharges.html'/>"><spring:message code="kan.page.viewChargePayments.back"/></a></p>
</body>
</html>
