<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<html>
<head><title><spring:message code="kan.page.payment.title"/></title></head>
<body>
<h1><spring:message code="kan.page.payment.title"/></h1>
<jsp:include page="messages.jsp"/>
<table border="1">
    <tr><th><spring:message code="kan.page.payments.paymentDate"/></th><td><fmt:formatDate value="${payment.paymentDate}" pattern="dd.MM.yyyy HH:mm:ss"/></td></tr>
    <tr><th><spring:message code="kan.page.payments.amount"/></th><td><fmt:formatNumber value="${payment.formattedAmount}" minFractionDigits="2" maxFractionDigits="2"/></td></tr>
    <tr><th><spring:message code="kan.page.payments.supplierBillId"/></th><td><c:out value="${payment.supplierBillId}"/></td></tr>
    <tr><th><spring:message code="kan.page.payment.systemIdentifier"/></th><td><c:out value="${payment.systemIdentifier}"/></td></tr>
    <tr><th><spring:message code="kan.page.payments.narrative"/></th><td><c:out value="${payment.narrative}"/></td></tr>
    <tr><th><spring:message code="kan.page.payments.payerIdentifier"/></th><td><c:out value="${payment.payerIdentifier}"/></td></tr>
    <tr><th><spring:message code="kan.page.payment.payer"/></th><td><c:out value="${payment.displayIdentifier}"/></td></tr>
    <tr><th><spring:message code="kan.page.payments.paymentStatus"/></th><td><c:out value="${paymentStatuses[payment.paymentStatus]}" default="${payment.paymentStatus}"/></td></tr>
    <tr><th><spring:message code="kan.page.payment.paymentPurpose"/></th><td><c:out value="${payment.paymentPurpose}"/></td></tr>
    <tr><th><spring:message code="kan.page.payment.pnmStatus"/></th><td><c:out value="${payment.pnmStatus.name}"/></td></tr>
    <tr><th><spring:message code="kan.page.payment.tax"/></th><td><c:out value="${payment.taxPeriod} / ${payment.taxDocNumber} / ${payment.taxDocDate}"/></td></tr>
    <tr><th><spring:message code="kan.page.payment.bank"/></th><td><c:out value="${payment.bankBik} ${payment.bankName}"/></td></tr>
    <tr><th><spring:message code="kan.page.payment.payee"/></th><td><c:out value="${payment.payeeName} ${payment.payeeInn}/${payment.payeeKpp}"/></td></tr>
    <tr><th><spring:message code="kan.page.payment.kbk"/></th><td><c:out value="${payment.kbk} ${payment.okato}"/></td></tr>
    <tr><th><spring:message code="kan.page.payment.service"/></th><td><c:out value="${payment.service.name}"/></td></tr>
    <c:forEach var="addParam" items="${payment.paymentAddParams}">
        <tr><th><c:out value="${addParam.paramLabel}"/></th><td><c:out value="${addParam.paramValue}"/></td></tr>
    </c:forEach>
    <c:forEach var="q" items="${payment.quittances}">
        <tr><th><spring:message code="kan.page.payment.quittance"/></th>
            <td><c:out value="${q.quittanceStatus.name}"/> <fmt:formatDate value="${q.creationDate}" pattern="dd.MM.yyyy HH:mm:ss"/></td></tr>
    </c:forEach>
</table>
<p><a href="<c:url value='/listPayments.html'/>"><spring:message code="kan.page.payment.back"/></a></p>
</body>
</html>
