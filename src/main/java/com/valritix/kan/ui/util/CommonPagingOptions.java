package com.valritix.kan.ui.util;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Варианты размера страницы для списков.
 */
@Component
public class CommonPagingOptions {

    private static final List<Integer> PAGE_OPTIONS = Arrays.asList(10, 20, 50);

    /** Имена вариантов в @InjectPagingConfig; у всех списков одни и те же размеры. */
    private static final List<String> PAGING_CONFIG_IDS =
            Arrays.asList("usersPageOptions", "userLogsPageOptions", "chargesPageOptions", "paymentsPageOptions");

    public List<Integer> getUsersListPageOptions() {
        return PAGE_OPTIONS;
    }

    /**
     * @return варианты с именем pagingConfigId или null, если такого имени нет
     */
    public List<Integer> getPageOptions(String pagingConfigId) {
        return PAGING_CONFIG_IDS.contains(pagingConfigId) ? PAGE_OPTIONS : null;
    }
}
