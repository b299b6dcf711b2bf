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

    public List<Integer> getUsersListPageOptions() {
        return PAGE_OPTIONS;
    }
}
