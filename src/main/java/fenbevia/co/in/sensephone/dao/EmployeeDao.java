/*
 * Declares the employee data operations. The default upsertEmployees replaces the whole table with
 * the given list, and leaves the table as it is when the list is empty.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import androidx.lifecycle.LiveData;
import fenbevia.co.in.sensephone.model.customFields.Employee;

public interface EmployeeDao {
    void insertEmployee(Employee employee);

    void insertAllEmployees(List<Employee> employee);

    default void upsertEmployees(List<Employee> employees){
        if (employees.isEmpty()) return;
        deleteAllEmployees();
        insertAllEmployees(employees);
    };

    List<Employee> getAllEmployees();

    LiveData<List<Employee>> getAllEmployeesLD();

    void deleteAllEmployees();
}
