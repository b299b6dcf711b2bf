package com.valritix.kan.ui.service.exception;

import java.text.MessageFormat;

/**
 * Исключение при отсутствии сущности <code>entity</code> 
 * с идентификатором <code>id</code> в базе данных
 */
public class EntityNotFoundException extends Exception {
  
    private static final long serialVersionUID = 1L;

    /**
     * @param entity - класс сущности
     * @param id - идентификатор сущности в бд
     */
    public EntityNotFoundException(String entity, String id) {
        super(prepareMessage(entity, id));
    }
    
    /**
     * @param entity - класс сущности
     * @param id - идентификатор сущности в бд
     * @param cause - причина ошибки
     */
    public EntityNotFoundException(String entity, String id, Throwable cause) {
        super(prepareMessage(entity, id), cause);
    }
    
    /**
     * The doubled quotes in MessageFormat yield one literal quote. For example, ("Payment", "42")
     * gives "The 'Payment' with [id=42] not found in db."
     */
    private static String prepareMessage(String entity, String id) {
        return MessageFormat.format("The ''{0}'' with [id={1}] not found in db.", 
                entity, id);
    }
}
