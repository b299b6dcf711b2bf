/*
 * Turns payment request items into display labels, one per item, in input order. Types in either
 * of two sets on the item class get a fixed label built from the value and the additional value.
 * Any other type is looked up through the document service, and its name is followed by the value.
 */
package com.valritix.kan.ui.util;

import com.valritix.kan.dbaccess.model.DocumentType;
import com.valritix.kan.ui.model.payment.PaymentsRequestItem;
import com.valritix.kan.ui.service.document.DocumentService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IdsUtil {

    @Autowired
    private DocumentService documentService;

    public List<String> toDisplay(List<PaymentsRequestItem> ids) {
        // Null or empty input gives a new empty list, never null.
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> result = new ArrayList<>(ids.size());

        for (PaymentsRequestItem item : ids) {
            StringBuilder sb = new StringBuilder();
            // This set is checked before the other one, so a type found in both gets this label.
            if (PaymentsRequestItem.TYPE_INNKPP.contains(item.getType())) {//для НАЛОГ или ФТС  отдельное представление ИНН № + КПП №
                sb.append("ИНН № ").append(item.getValue()).append(", КПП № ").append(item.getAdditionalValue());
            } else if (PaymentsRequestItem.TYPE_KIOKPP.contains(item.getType())){
            	sb.append("КИО № ").append(item.getValue()).append(", КПП № ").append(item.getAdditionalValue());
            } else {
                DocumentType type = documentService.getById(item.getType());
                sb.append(type.getName()).append(" № ").append(item.getValue());
            }
            result.add(sb.toString());
        }
        return result;
    }

}
