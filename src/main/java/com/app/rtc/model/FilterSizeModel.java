package com.app.rtc.model;

/**
 * Size list of FillDropdown/GetAllsize for the filter, the same response ProductSizeMainModel reads.
 */
public class FilterSizeModel extends ProductSizeMainModel {
}
