package com.custom.custompagedtable;

/**
 * Stand-in for the paged-table library's view (no registry serves it): HistoryFragment names
 * only its type.
 */
public class CustomPagedTable {
}
