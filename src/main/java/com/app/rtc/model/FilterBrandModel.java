package com.app.rtc.model;

/**
 * Brand list of FillDropdown/GetAllBrand for the filter, the same response BrandNameMainModel reads.
 */
public class FilterBrandModel extends BrandNameMainModel {
}
