package ru.PelneNix.manager.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ru.PelneNix.AdvancedSleep;

//Класс-сортировщик всех консольно полученных данных
public class CommandManager implements CommandExecutor {
	private AdvancedSleep plugin;
	
	public CommandManager(AdvancedSleep plugin) {
		this.plugin=plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(plugin.getConfig().getBoolean("config-Manager-Command")){ //Если вебработка команд разрешена в конфиге
	        switch (cmd.getName()) 
	        {
	        case "Afk": //Сделать /afk
	                if(args.length == 1&&sender.hasPermission("advancedsleep.afk.setafk")){ //Сделать /afk <player>, если имеется 1 аргумент 
        				plugin.getCmds().commandSetAfk(sender, args[0]); //передать команду далее
	                }else if(args.length == 0&&sender.hasPermission("advancedsleep.afk.afk")){ //Если имеется 0 аргументов
	                    plugin.getCmds().commandAfk(sender); //передать команду далее
	                }else if(args.length > 1 &&sender.hasPermission("advancedsleep.afk.setafk")){ //Если аргументов оказалось слишком много
	                	plugin.getMessageM().BadCommandMessage(sender); //Сообщить об ошибке
	                }else{
	                	plugin.getMessageM().noPermissionsMessage(sender);
	                }
	            return true; //Завершить выполнение
	        case "isAfk": //Сделать /isafk 
	                if(args.length == 1){ //Сделать /isafk <player>
	                	plugin.getCmds().commandIsAfk(sender, args[0]); //Для одного аргумента передать команду далее
	                }
	                else{
	                	plugin.getMessageM().BadCommandMessage(sender); //Иначе сообщить об ошибке
	                }
	            return true; //Завершить выполнение
	        case "ListAfk": //Сделать /listafk
	                plugin.getCmds().commandListAfk(sender);
	             return true; //Завершить выполнение
	        default: 
	            return false; //Неизвестная команда
	        }
		}else{
            plugin.getMessageM().CommandDisabledMessage(sender); //Иначе сообщить что команды запрещены
            return false; //Завершить выполнение
		}
    }
}
