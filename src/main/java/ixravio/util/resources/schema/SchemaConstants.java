package ixravio.util.resources.schema;

/**
 * Constants associated with schemas.
 */
public interface SchemaConstants {
    /** Schemas for the different XML documents which IxraVio supports.*/
    String SCHEMA_ACTIONS = "schema/actions.xsd";
    /** Schemas for the different XML documents which IxraVio supports.*/
    String SCHEMA_COMMON_TYPES = "schema/commonTypes.xsd";
    /** Schemas for the different XML documents which IxraVio supports.*/
    String SCHEMA_CONTEXTMENU = "schema/contextmenu.xsd";
    /** Schemas for the different XML documents which IxraVio supports.*/
    String SCHEMA_MENU = "schema/menu.xsd";
    /** Schemas for the different XML documents which IxraVio supports.*/
    String SCHEMA_TOOLBAR = "schema/toolbar.xsd";
    /** Schemas for the different XML documents which IxraVio supports.*/
    String SCHEMA_EXTENSIONS = "schema/extensions.xsd";
}
